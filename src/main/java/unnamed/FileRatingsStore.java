package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ratings found so far, by file hash: every rating in "ratings", and those the sandbox gave
 * (not a dry run) also in "sandbox_ratings".
 */
public class FileRatingsStore implements FileRatingsStoreInterface {
    public final SharedPreferences ratings;
    public final SharedPreferences sandboxRatings;

    public FileRatingsStore(Context context) {
        this.ratings = context.getSharedPreferences("ratings", 0);
        this.sandboxRatings = context.getSharedPreferences("sandbox_ratings", 0);
    }

    public final void saveRating(int rating, String hash, boolean dryRun) {
        ratings.edit().putInt(hash, rating).apply();
        if (!dryRun) {
            sandboxRatings.edit().putInt(hash, rating).apply();
        }
    }

    /**
     * The number of files rated: all of them, or only those the sandbox rated.
     */
    public final Integer get(boolean all) {
        return (all ? ratings : sandboxRatings).getAll().size();
    }
}
