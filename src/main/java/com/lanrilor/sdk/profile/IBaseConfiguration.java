/*
 * Declares the contract for the SDK profile configuration. It covers reading the current Profile,
 * getting group settings filtered by type or UUID, and parsing a JSON string into a Profile. It
 * also covers adding and removing listeners for configuration changes.
 */
package com.lanrilor.sdk.profile;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.lanrilor.sdk.LanriLorSDKException;

import java.util.List;

public interface IBaseConfiguration {
    Profile getSDKProfile();

    /**
     * Returns settings as ProfileGroupSettings lists, the same name/value type that
     * ProfileGroups.getSettings returns.
     */
    List<ProfileGroupSettings> getSettingsByType(String settingType);

    List<ProfileGroupSettings> getSettingsByUUID(String settingUUID);

    Profile parseSDKProfile(String jsonConfigurations);

    void registerOnConfigurationChangeListener(@NonNull IOnConfigurationChangeListener listener) throws LanriLorSDKException;

    /**
     * This overload also takes a Handler; registration can throw LanriLorSDKException.
     */
    void registerOnConfigurationChangeListener(@NonNull IOnConfigurationChangeListener listener, @NonNull Handler handler) throws LanriLorSDKException;

    void unregisterOnConfigurationChangeListener(IOnConfigurationChangeListener listener);
}
