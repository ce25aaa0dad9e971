/*
 * Holds the app's SDK profile, parsed with Gson from the JSON the SDK manager supplies, and
 * answers settings lookups by group type or unique identifier. getInstance() creates the single
 * instance, parses the first profile and registers with the manager for profile updates.
 * reloadProfile() re-parses the JSON and, if the profile text changed, works out which groups were
 * added or removed and posts a notification for each registered listener to that listener's
 * handler. The listener map is static and weakly keyed, so listeners that nothing else references
 * can drop out without unregistering.
 */
package com.lanrilor.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.lanrilor.sdk.profile.IBaseConfiguration;
import com.lanrilor.sdk.profile.IOnConfigurationChangeListener;
import com.lanrilor.sdk.profile.Profile;
import com.lanrilor.sdk.profile.ProfileGroupSettings;
import com.lanrilor.sdk.profile.ProfileGroups;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import lombok.SneakyThrows;

/**
 * This class is to get the values of the SDK Profile associated with an application
 */
class SDKProfileManager implements IBaseConfiguration {

    public Profile profile;
    public final SDKManager sdkManager;
    public static SDKProfileManager instance;
    /**
     * Maps each listener to the Handler its notifications are posted to; WeakHashMap lets a
     * listener be discarded once nothing else holds it.
     */
    public static WeakHashMap<IOnConfigurationChangeListener, Handler> listeners;
    public final Handler handler;

    private SDKProfileManager(@NonNull SDKManager sdkManager) {
        // The static map is replaced whenever an instance is constructed, which getInstance() does
        // only while no instance exists.
        listeners = new WeakHashMap<>();
        this.sdkManager = sdkManager;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @SneakyThrows
    public synchronized static SDKProfileManager getInstance(final SDKManager sdkManager){
        if (instance == null ){
            instance = new SDKProfileManager(sdkManager);
            SDKManager context = instance.sdkManager;
            // With no manager, the half-built instance is cleared before throwing, so a later call
            // can try again.
            if (context == null) {
                instance = null;
                throw new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_MANAGER_MUST_INIT_FIRST);
            }
            // The first profile is parsed before listener registration, so lookups work even if
            // registration fails.
            instance.profile = instance.parseSDKProfile(context.getSDKProfileJSONString());
            // A failed registration is only logged; the instance is still returned but will not be
            // told of updates.
            if(!instance.sdkManager.registerSDKProfileUpdateListener()){
                Log.e(SDKProfileManager.class.getName(),
                        "App not authorized to register for SDK ProfileUpdateListener");
            }
        }
        return instance;
    }

    @SneakyThrows
    public final synchronized void reloadProfile(){
        Profile oldProfile = profile;
        profile = parseSDKProfile(sdkManager.getSDKProfileJSONString());
        // Notifies only when listeners exist, both profiles parsed to non-null, and their
        // toString() forms differ.
        if (listeners.size() > 0 && (oldProfile != null && profile != null)
                && !oldProfile.toString().equals(profile.toString())) {
            final Map<String, Set<String>> changedGroups = computeChangedGroups(oldProfile, profile);
            // Text changes that leave every group equal under ProfileGroups.equals produce an
            // empty map and no notification.
            if (changedGroups.size() > 0) {
                for (final IOnConfigurationChangeListener listener : listeners.keySet()) {
                    Handler listenerHandler = listeners.get(listener);
                    // Each listener gets its own post on its own handler, and the runnable reads
                    // the profile when it runs, not when it is posted.
                    listenerHandler.post(new SDKProfileManager$1(this, listener, changedGroups));
                }
            }
        }
    }

    public static HashMap<String, Set<String>> computeChangedGroups(Profile oldProfile, Profile profile) {
        HashMap<String, Set<String>> changedGroups = new HashMap<>();
        // Starts from full copies of the new and old group lists; membership below is decided by
        // ProfileGroups.equals.
        List<ProfileGroups> addedGroups = new LinkedList<>(profile.getProfileGroups());
        List<ProfileGroups> removedGroups = new LinkedList<>(oldProfile.getProfileGroups());

        // The intersection holds groups present in both profiles, which count as unchanged.
        List<ProfileGroups> changedGroupsList = new LinkedList<>(addedGroups);
        changedGroupsList.retainAll(removedGroups);

        // Removing the intersection leaves addedGroups with groups only in the new profile and
        // removedGroups with groups only in the old one.
        addedGroups.removeAll(changedGroupsList);
        removedGroups.removeAll(changedGroupsList);

        for (ProfileGroups profileGroups : removedGroups) {
            // Example: old groups [g1, g2] and new [g1, g3] with g2 and g3 both of type "T": g1
            // drops out, this puts "T" with g2's setting names, and the loop below adds g3's names
            // to that same set.
            changedGroups.put(profileGroups.getType(), ProfileGroupSettings.getNames(profileGroups.getSettings()));
        }

        for (ProfileGroups profileGroups : addedGroups) {
            String type = profileGroups.getType();
            List<ProfileGroupSettings> settings = profileGroups.getSettings();
            // When one type was both removed and added, the names are merged into the existing set
            // instead of replacing it.
            if (changedGroups.get(profileGroups.getType()) != null) {
                changedGroups.get(profileGroups.getType()).addAll(ProfileGroupSettings.getNames(settings));
            } else {
                changedGroups.put(type, ProfileGroupSettings.getNames(settings));
            }
        }

        return changedGroups;
    }

    @Override
    public Profile getSDKProfile() {
        return profile;
    }

    @Override
    public List<ProfileGroupSettings> getSettingsByType(String profileGroupType) {
        // Throws if called before a profile has been parsed, because profile is then null.
        List<ProfileGroups> profileGroups = profile.getProfileGroups();

        for(ProfileGroups pg: profileGroups){
            // Returns the settings of the first group whose type matches; later groups of the same
            // type are ignored.
            if(pg.getType().equals(profileGroupType))
                return pg.getSettings();
        }

        // An unknown type gives an empty immutable list, never null.
        return Collections.emptyList();
    }

    @Override
    public List<ProfileGroupSettings> getSettingsByUUID(String uuid) {
        List<ProfileGroups> profileGroups = profile.getProfileGroups();
        for(ProfileGroups pg: profileGroups){
            // Same first-match search as getSettingsByType(), but keyed on the group's unique
            // identifier.
            if(pg.getUniqueIdentifier().equals(uuid)) {
                return pg.getSettings();
            }
        }
        return Collections.emptyList();
    }

    @Override
    public Profile parseSDKProfile(String json) {
        Gson gson = new Gson();
        // A new Gson per call; malformed JSON surfaces as Gson's parse exception.
        return gson.fromJson(json, Profile.class);
    }

    @Override
    public synchronized void registerOnConfigurationChangeListener(@NonNull IOnConfigurationChangeListener listener) throws LanriLorSDKException {
        if (listener != null){
            // Listeners registered without a handler are notified on the main thread; registering
            // the same listener again replaces its handler.
            listeners.put(listener, handler);
        }
        else {
            throw new LanriLorSDKException(SDKStatusCode.SDK_RES_INVALID_ARGUMENT);
        }

    }

    @Override
    public synchronized void unregisterOnConfigurationChangeListener(@NonNull IOnConfigurationChangeListener listener) {
        // A null listener is silently ignored here, unlike registration, which throws.
        if (listener != null)
            listeners.remove(listener);
    }

    @Override
    public synchronized void registerOnConfigurationChangeListener(@NonNull IOnConfigurationChangeListener listener, @NonNull Handler handler) throws LanriLorSDKException {
        // Both arguments are required, so a missing handler fails here instead of at notification
        // time.
        if (listener != null && handler != null){
            listeners.put(listener, handler);
        }
        else {
            throw new LanriLorSDKException(SDKStatusCode.SDK_RES_INVALID_ARGUMENT);
        }

    }

}
