/*
 * Parses the promoted apps from a raw JSON array resource into PromotedApp objects, reading the
 * resource anew on every call, on the caller's thread.
 */
package service

import ai.chat.gpt.app.R
import android.content.Context
import model.PromotedApp
import org.json.JSONArray

/**
 * The apps the drawer offers, listed in res/raw/promoted_apps.json (empty in this build).
 */
class PromotedAppService(private val context: Context) {

    /**
     * url and title are required, and getString throws JSONException when either is missing.
     * optString gives an empty string for a missing iconUrl or description. An empty array gives
     * an empty list.
     */
    fun getPromotedApps(): List<PromotedApp> {
        val json = context.resources.openRawResource(R.raw.promoted_apps)
            .bufferedReader().use { it.readText() }
        val apps = JSONArray(json)
        return (0 until apps.length()).map { i ->
            val app = apps.getJSONObject(i)
            PromotedApp(
                url = app.getString("url"),
                iconUrl = app.optString("iconUrl"),
                title = app.getString("title"),
                description = app.optString("description")
            )
        }
    }
}
