/*
 * Contract for receiving the settings JSON whenever a settings update is delivered.
 */
package com.prirovio.common.settings;

import org.json.JSONObject;

public interface ISettingsListener {
    public void onUpdated(JSONObject settingsJson);
}
