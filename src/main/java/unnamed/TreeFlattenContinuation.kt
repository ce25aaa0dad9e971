package unnamed

// Seeds the stack with the start node and visits each of its children.
fun treeFlatten(
    initialValue: TreeNode,
    f: TreeTransform,
    recursive: Boolean,
): suspend WalkScope.() -> Unit = {
    val stack = ArrayDeque<TreeNode>()
    stack.addLast(initialValue)
    for (u in f.children(initialValue)) {
        // The start node stays at the stack bottom while each child is walked.
        visit(this, f, stack, u, recursive)
    }
}
