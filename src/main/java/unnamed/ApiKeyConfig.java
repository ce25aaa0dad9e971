package unnamed;

import com.github.scribejava.core.utils.Preconditions;

public class ApiKeyConfig {

    public final String apiKey;
    public String apiSecret;

    public ApiKeyConfig(String apiKey) {
        // Invalid keys are rejected at construction, so apiKey always passed Preconditions.hasText.
        if (!Preconditions.hasText(apiKey)) {
            throw new IllegalArgumentException(!Preconditions.hasText("Invalid Api key") ? "Received an invalid parameter" : "Invalid Api key");
        }
        this.apiKey = apiKey;
    }
}
