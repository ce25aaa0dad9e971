package unnamed;

public abstract class CoroutineSingletons2 {
    /**
     * Single shared marker instance, labelled RESUME_TOKEN.
     */
    public static final ThreadMarker resumeToken = new ThreadMarker("RESUME_TOKEN");
}
