package unnamed;

/**
 * Base class for lambdas with a fixed arity. Without a completion it renders itself as a lambda.
 */
public abstract class ArityLambda extends ContinuationImpl2 implements ArityFunction {

    private final int arity;

    public ArityLambda(int arity, yk<Object> completion) {
        super(completion);
        this.arity = arity;
    }

    public ArityLambda(int arity) {
        this(arity, null);
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        if (getCompletion() == null) {
            String renderLambdaToString = LambdaRenderer.render(this);
            return renderLambdaToString;
        } else {
            return super.toString();
        }
    }
}
