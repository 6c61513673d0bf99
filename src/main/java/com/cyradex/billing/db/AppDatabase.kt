/*
 * Creates and opens the app's SQLite file, making the purchases table, keyed by purchase token, on
 * first open. Each write is followed by notifyChanged, which bumps a counter flow that readers
 * watch.
 */
package com.cyradex.billing.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The app's SQLite store; it holds the purchases table.
 */
class AppDatabase(context: Context) : SQLiteOpenHelper(context, NAME, null, VERSION) {

    private val changeCount = MutableStateFlow(0L)

    /**
     * Bumped after every write, so observers read the tables again.
     */
    val changes: StateFlow<Long> get() = changeCount

    fun notifyChanged() {
        // Incrementing, rather than setting a fixed value, gives the StateFlow a new value each
        // time, so every write reaches collectors. update retries, so concurrent bumps are not
        // lost.
        changeCount.update { it + 1 }
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $PURCHASES (" +
                "purchase_token TEXT PRIMARY KEY NOT NULL, " +
                "order_id TEXT, " +
                "purchase_time INTEGER NOT NULL, " +
                "purchase_state INTEGER NOT NULL, " +
                "auto_renew INTEGER NOT NULL, " +
                "acknowledged INTEGER NOT NULL)"
        )
    }

    /**
     * Any version change drops the table, so stored purchases are lost.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Only one version exists so far.
        db.execSQL("DROP TABLE IF EXISTS $PURCHASES")
        onCreate(db)
    }

    companion object {
        const val PURCHASES = "purchases"
        private const val NAME = "app_database.db"
        private const val VERSION = 1
    }
}
