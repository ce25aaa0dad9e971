package unnamed;

/**
 * One entry of a DNS message's question section.
 */
public final class QuestionEntry {
    public String name;
    public int type;
    public int clazz;

    public QuestionEntry() {
    }

    public QuestionEntry(String name, int type, int clazz) {
        this.name = name;
        this.type = type;
        this.clazz = clazz;
    }
}
