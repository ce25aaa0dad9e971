/*
 * Tracks one level of nesting while nested content is streamed: a root, an array (type 1) or an
 * object (type 2), with its position, current field name and attached value. Each node caches a
 * single child that pushArray and pushObject reset and hand back, so one child per node is live at
 * a time and a child must be finished before its sibling is pushed. addName and advance update the
 * position and return small status codes the caller branches on, and an optional DuplicateDetector
 * rejects repeated field names.
 */
package unnamed;

public class ParseNode extends StreamContext {
   public final ParseNode parent;
   public boolean nameSeen;
   public ParseNode reusableChild;
   public Object value;
   public String fieldName;
   public DuplicateDetector context;

   @Override
   public final String getFieldName() {
      return this.fieldName;
   }

   public final ParseNode pushArray(Object value) {
      ParseNode child = this.reusableChild;
      if (child == null) {
         DuplicateDetector context = this.context;
         // A new child gets a child detector from this node's detector, or none; a reused child
         // keeps the detector it was built with.
         this.reusableChild = new ParseNode(1, this, context != null ? context.child() : null, value);
         return this.reusableChild;
      } else {
         // Reuse the cached child instead of allocating a new one.
         child.type = 1;
         // index -1 marks no entry yet; addName and advance read it to tell the first entry from
         // later ones.
         child.index = -1;
         child.fieldName = null;
         child.nameSeen = false;
         child.value = value;
         DuplicateDetector childContext = child.context;
         if (childContext != null) {
            // Clearing the recorded names lets the reused node accept names its previous use
            // already had.
            childContext.firstName = null;
            childContext.secondName = null;
            childContext.seenNames = null;
         }
         return child;
      }
   }

   public final ParseNode pushObject(Object value) {
      ParseNode child = this.reusableChild;
      if (child == null) {
         DuplicateDetector context = this.context;
         this.reusableChild = new ParseNode(2, this, context != null ? context.child() : null, value);
         return this.reusableChild;
      } else {
         // Reuse the cached child instead of allocating a new one.
         child.type = 2;
         child.index = -1;
         child.fieldName = null;
         child.nameSeen = false;
         child.value = value;
         DuplicateDetector childContext = child.context;
         if (childContext != null) {
            childContext.firstName = null;
            childContext.secondName = null;
            childContext.seenNames = null;
         }
         return child;
      }
   }

   @Override
   public final Object getValue() {
      return this.value;
   }

   @Override
   public final void setValue(Object value) {
      this.value = value;
   }

   @Override
   public final StreamContext getParent() {
      return this.parent;
   }

   public final int addName(String name) {
      try {
         // Only an object node with no pending name takes a name; any other call returns 4 and
         // changes nothing.
         if (this.type == 2 && !this.nameSeen) {
            this.nameSeen = true;
            this.fieldName = name;
            DuplicateDetector context = this.context;
            if (context != null && context.isDuplicate(name)) {
               Object source = context.source;
               JsonWriter writer = source instanceof JsonWriter ? (JsonWriter)source : null;
               // The error carries the JsonWriter only when the detector's source is one,
               // otherwise null.
               throw new GenerationException(PathStringHelpers.concatThreeStrings("Duplicate field '", name, "'"), writer);
            } else {
               // 0 for the object's first field and 1 for a later one, since index stays -1 until
               // advance follows the first name.
               return this.index < 0 ? 0 : 1;
            }
         } else {
            return 4;
         }
      } catch (Throwable thrown) {
         // Anything thrown, including the GenerationException above, leaves through rethrow with
         // its own type.
         throw rethrow(thrown);
      }
   }

   /**
    * Object: 5 if no name was added, else clears the name, bumps index and returns 2. Array: 0 for
    * the first value, then 1. Root: index -1 becomes 0 and returns 0, later calls return 3.
    */
   public final int advance() {
      if (this.type == 2) {
         if (!this.nameSeen) {
            return 5;
         } else {
            this.nameSeen = false;
            ++this.index;
            return 2;
         }
      } else if (this.type == 1) {
         // The test reads the old index, so -1 yields 0 and moves index to 0, and each later call
         // yields 1.
         return this.index++ >= 0 ? 1 : 0;
      } else {
         return ++this.index != 0 ? 3 : 0;
      }
   }

   public ParseNode(int type, ParseNode parent, DuplicateDetector context) {
      this.type = type;
      this.parent = parent;
      // Depth counts ancestors: a root is 0, its child 1.
      this.depth = parent == null ? 0 : parent.depth + 1;
      this.context = context;
      this.index = -1;
   }

   public ParseNode(int type, ParseNode parent, DuplicateDetector context, Object value) {
      this.type = type;
      this.parent = parent;
      this.depth = parent == null ? 0 : parent.depth + 1;
      this.context = context;
      this.index = -1;
      this.value = value;
   }

   // Rethrows any throwable, checked or not, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
