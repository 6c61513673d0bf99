/*
 * Stores and reads billing purchases in one SQLite table of AppDatabase. insert writes a row on
 * Dispatchers.IO and then calls notifyChanged. observeAll maps each emission of database.changes
 * to a fresh full read by queryAll, and flowOn moves those reads onto Dispatchers.IO. Readers
 * therefore see a write only because insert signals it afterwards.
 */
package purchases

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.cyradex.billing.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Purchases kept in AppDatabase, one row per purchase token.
 */
class PurchasesDao(private val database: AppDatabase) {

    /**
     * A purchase seen again (e.g. once acknowledged) replaces its earlier row.
     */
    suspend fun insert(purchase: PurchaseData) {
        withContext(Dispatchers.IO) {
            val values = ContentValues().apply {
                put("purchase_token", purchase.purchaseToken)
                put("order_id", purchase.orderId)
                put("purchase_time", purchase.purchaseTime)
                put("purchase_state", purchase.purchaseState)
                // ContentValues stores these Booleans as SQLite integers 1 and 0, which queryAll
                // turns back into Booleans with != 0.
                put("auto_renew", purchase.autoRenew)
                put("acknowledged", purchase.acknowledged)
            }
            // CONFLICT_REPLACE deletes the row that clashes on a unique or key column and inserts
            // the new one, so no field of the old row survives.
            database.writableDatabase.insertWithOnConflict(
                AppDatabase.PURCHASES, null, values, SQLiteDatabase.CONFLICT_REPLACE
            )
            // This must follow the insert: observers re-query on this signal, and if it were sent
            // earlier they could read the table before the row is in it.
            database.notifyChanged()
        }
    }

    /**
     * Emits all purchases now and again after every write.
     */
    fun observeAll(): Flow<List<PurchaseData>> =
        database.changes.map { queryAll() }.flowOn(Dispatchers.IO)

    /**
     * Columns are read by position, so the SELECT list and the indices below must stay in the same
     * order. An empty table gives an empty list, rows come oldest purchase_time first, and use
     * closes the cursor even if a read throws.
     */
    private fun queryAll(): List<PurchaseData> {
        val sql = "SELECT purchase_token, order_id, purchase_time, purchase_state, auto_renew, " +
            "acknowledged FROM ${AppDatabase.PURCHASES} ORDER BY purchase_time"
        return database.readableDatabase.rawQuery(sql, null).use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    add(
                        PurchaseData(
                            purchaseToken = cursor.getString(0),
                            orderId = cursor.getString(1),
                            purchaseTime = cursor.getLong(2),
                            purchaseState = cursor.getInt(3),
                            autoRenew = cursor.getInt(4) != 0,
                            acknowledged = cursor.getInt(5) != 0
                        )
                    )
                }
            }
        }
    }
}
