/*
 * Implements the campaign data source on Room. Inserts bind each record's position and JSON into
 * one prepared insert within a transaction, deletes run a reusable shared statement, and reads map
 * rows ordered by position back to records. All three calls block the calling thread and share the
 * database's transaction state.
 */
package com.bravevan.cache.datasource.compains;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.bravevan.cache.database.entities.campaign.CampaignRecord;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalCampaignDataSource_Impl implements LocalCampaignDataSource {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CampaignRecord> __insertionAdapterOfCampaignRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCampaigns;

  public LocalCampaignDataSource_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCampaignRecord = new EntityInsertionAdapter<CampaignRecord>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a row with a position already present throw. With positions 0, 1, 1 the
        // third insert fails, the transaction is never marked successful, and none of the three is
        // kept. Replacing the stored list therefore needs deleteCampaigns first.
        return "INSERT OR ABORT INTO `campaigns` (`position`,`campaign`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CampaignRecord value) {
        // Indexes 1 and 2 follow the order of the placeholders in the insert above.
        stmt.bindLong(1, value.getPosition());
        stmt.bindString(2, value.getCampaign());
      }
    };
    this.__preparedStmtOfDeleteCampaigns = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM campaigns";
        return _query;
      }
    };
  }

  @Override
  public void insertCampaigns(final List<CampaignRecord> campaigns) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCampaignRecord.insert(campaigns);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCampaigns() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is reused across calls and is given back in finally even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCampaigns.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCampaigns.release(_stmt);
    }
  }

  @Override
  public List<CampaignRecord> getCampaigns() {
    final String _sql = "SELECT * FROM campaigns ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop; a missing column throws instead of
      // reading the wrong field.
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfCampaign = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign");
      // An empty table gives an empty list, never null.
      final List<CampaignRecord> _result = new ArrayList<CampaignRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpCampaign = _cursor.getString(_cursorIndexOfCampaign);
        _result.add(new CampaignRecord(_tmpPosition, _tmpCampaign));
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to Room's pool whether the mapping succeeds or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
