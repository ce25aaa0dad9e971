package unnamed;

public class ApiKeyConfig {

    public final String apiKey;
    public String secondaryKey;

    public ApiKeyConfig(String apiKey) {
        // Invalid keys are rejected at construction, so apiKey always passed InputChecks.
        if (!InputChecks.isValid(apiKey)) {
            throw new IllegalArgumentException(!InputChecks.isValid("Invalid Api key") ? "Received an invalid parameter" : "Invalid Api key");
        }
        this.apiKey = apiKey;
    }
}
