/*
 * Stores and reads OrderEntity rows in the local Room database. Inserts bind each entity's 19
 * fields to one statement, and deletes reuse one shared statement. Reads build a query, bind its
 * arguments and hand it to a Flow. Lists inside an entity are flattened into single text columns
 * by one CacheConverters instance, and the same instance parses them back in the row converter, so
 * both directions must agree on the text format.
 */
package com.ralnoria.data.io.cache.dao.order;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralnoria.data.io.cache.model.order.OrderEntity;
import com.ralnoria.data.io.cache.util.CacheConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for OrderEntity rows. The finders are Flows that query again whenever the OrderEntity
 * table changes; writes go through CoroutinesRoom.execute.
 */
public final class OrderDao_Impl implements OrderDao {
  private final RoomDatabase __db;

  /**
   * Its statement is INSERT OR REPLACE, so a row that clashes with an existing key replaces the
   * old row instead of failing.
   */
  private final EntityInsertionAdapter<OrderEntity> __insertionAdapterOfOrderEntity;

  private final CacheConverters __cacheConverters = new CacheConverters();

  /**
   * One compiled DELETE is shared across calls. Each use acquires it and must release it
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderEntity = new EntityInsertionAdapter<OrderEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the placeholder indices. Index 1 is id and index 19 is
        // shippingOptionId, and bind must use exactly these positions.
        return "INSERT OR REPLACE INTO `OrderEntity` (`id`,`recipientId`,`skuId`,`addonIds`,`totalPrice`,`totalPricePreDiscount`,`deliveryIds`,`nextDeliveryId`,`createdDate`,`currency`,`orderType`,`productMedia`,`addonMedia`,`giftCardImageUrl`,`frequency`,`state`,`isActive`,`isPaginated`,`shippingOptionId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OrderEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecipientId());
        stmt.bindLong(3, value.getSkuId());
        // The converter's text may be null, and bindNullable turns that into SQL NULL.
        bindNullable(stmt, 4, __cacheConverters.listOfIntsToString(value.getAddonIds()));
        stmt.bindDouble(5, value.getTotalPrice());
        stmt.bindDouble(6, value.getTotalPricePreDiscount());
        bindNullable(stmt, 7, __cacheConverters.listOfIntsToString(value.getDeliveryIds()));
        // A null Integer is bound as SQL NULL; any other value is unboxed and bound as a long.
        if (value.getNextDeliveryId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getNextDeliveryId());
        }
        stmt.bindLong(9, value.getCreatedDate());
        stmt.bindString(10, value.getCurrency());
        stmt.bindString(11, value.getOrderType());
        bindNullable(stmt, 12, __cacheConverters.listOfStringsToString(value.getProductMedia()));
        bindNullable(stmt, 13, __cacheConverters.listOfStringsToString(value.getAddonMedia()));
        bindNullable(stmt, 14, value.getGiftCardImageUrl());
        stmt.bindLong(15, value.getFrequency());
        bindNullable(stmt, 16, value.getState());
        // Booleans are stored as 1 or 0. The row converter reads them back as "not equal to 0".
        stmt.bindLong(17, value.isActive() ? 1 : 0);
        stmt.bindLong(18, value.isPaginated() ? 1 : 0);
        if (value.getShippingOptionId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getShippingOptionId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OrderEntity";
        return _query;
      }
    };
  }

  /**
   * Binds SQL NULL for a null string and the text otherwise. The read side's getNullableString
   * undoes this.
   */
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public Object insertAll(final List<OrderEntity> orders, Continuation<? super Unit> $completion) {
    // The second argument, true, asks Room to run the callable in its transaction context, off the
    // caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOrderEntity.insert(orders);
          // Commit is marked only after every entity has been inserted. An exception in insert
          // skips this line, so endTransaction rolls back the whole batch. An empty list commits
          // an empty transaction.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction and released in the outer finally, so
        // it goes back to the shared pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<OrderEntity>> findOrders(final List<Integer> ids) {
    // One placeholder is appended per id. For example, ids [4, 9, 12] give "WHERE id IN (?,?,?)",
    // and the ids are bound to positions 1 to 3. An empty list gives "IN ()", which SQLite treats
    // as false, so the Flow emits empty lists.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM OrderEntity WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query has no fixed arguments, hence the 0, plus one argument per id.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // Each Integer is unboxed, so a null element in ids throws NullPointerException.
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    return createListFlow(_statement);
  }

  @Override
  public Flow<OrderEntity> findOrder(final int id) {
    final String _sql = "SELECT * FROM OrderEntity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The query is re-run each time the OrderEntity table is invalidated. The false argument means
    // each run is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"OrderEntity"}, new Callable<OrderEntity>() {
      @Override
      public OrderEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No matching row gives null.
          final OrderEntity _result;
          // Only the first row is read. If more than one row matched, the rest would be ignored.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_OrderEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is kept for every re-run and goes back to the pool only when the
        // callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<OrderEntity>> findOrdersByState(final boolean isActive) {
    // Rows come newest first by createdDate. The boolean is bound as 1 or 0, matching how it was
    // written.
    final String _sql = "SELECT * FROM OrderEntity WHERE isActive = ? ORDER BY createdDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = isActive ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return createListFlow(_statement);
  }

  @Override
  public Flow<List<OrderEntity>> findPaginatedOrders() {
    // A bare column as the condition keeps rows whose isPaginated is non-zero, that is, rows
    // written as true.
    final String _sql = "SELECT * FROM OrderEntity WHERE isPaginated ORDER BY createdDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return createListFlow(_statement);
  }

  private Flow<List<OrderEntity>> createListFlow(final RoomSQLiteQuery _statement) {
    return CoroutinesRoom.createFlow(__db, false, new String[] {"OrderEntity"}, new Callable<List<OrderEntity>>() {
      @Override
      public List<OrderEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the row count. An empty result gives an empty list, never null.
          final List<OrderEntity> _result = new ArrayList<OrderEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_OrderEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private OrderEntity __entityCursorConverter_OrderEntity(Cursor _cursor) {
    // Columns are looked up by name, so the column order of SELECT * does not matter. A missing
    // column throws IllegalArgumentException.
    final int _tmpId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    final int _tmpRecipientId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "recipientId"));
    final int _tmpSkuId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "skuId"));
    // If the converter returns null for the stored text, this throws IllegalStateException and the
    // whole query run fails.
    final List<Integer> _tmpAddonIds = requireNonNull(__cacheConverters.listOfIntsFromString(getNullableString(_cursor, "addonIds")));
    final double _tmpTotalPrice = _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice"));
    final double _tmpTotalPricePreDiscount = _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "totalPricePreDiscount"));
    final List<Integer> _tmpDeliveryIds = requireNonNull(__cacheConverters.listOfIntsFromString(getNullableString(_cursor, "deliveryIds")));
    // isNull is checked first, so a NULL column comes back as null rather than as a number.
    final Integer _tmpNextDeliveryId = getNullableInt(_cursor, "nextDeliveryId");
    final long _tmpCreatedDate = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate"));
    final String _tmpCurrency = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "currency"));
    final String _tmpOrderType = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "orderType"));
    final List<String> _tmpProductMedia = requireNonNull(__cacheConverters.listOfStringsFromString(getNullableString(_cursor, "productMedia")));
    final List<String> _tmpAddonMedia = requireNonNull(__cacheConverters.listOfStringsFromString(getNullableString(_cursor, "addonMedia")));
    final String _tmpGiftCardImageUrl = getNullableString(_cursor, "giftCardImageUrl");
    final int _tmpFrequency = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "frequency"));
    final String _tmpState = getNullableString(_cursor, "state");
    // Any non-zero stored value reads as true.
    final boolean _tmpIsActive = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isActive")) != 0;
    final boolean _tmpIsPaginated = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isPaginated")) != 0;
    final Integer _tmpShippingOptionId = getNullableInt(_cursor, "shippingOptionId");
    // The arguments follow the constructor's parameter order, which is also the column order of
    // the insert statement.
    return new OrderEntity(_tmpId,_tmpRecipientId,_tmpSkuId,_tmpAddonIds,_tmpTotalPrice,_tmpTotalPricePreDiscount,_tmpDeliveryIds,_tmpNextDeliveryId,_tmpCreatedDate,_tmpCurrency,_tmpOrderType,_tmpProductMedia,_tmpAddonMedia,_tmpGiftCardImageUrl,_tmpFrequency,_tmpState,_tmpIsActive,_tmpIsPaginated,_tmpShippingOptionId);
  }

  private static String getNullableString(Cursor _cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  private static Integer getNullableInt(Cursor _cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getInt(_index);
  }

  private static <T> List<T> requireNonNull(List<T> _value) {
    if (_value == null) {
      throw new IllegalStateException("Expected NON-NULL 'java.util.List', but it was NULL.");
    }
    return _value;
  }

  public static List<Class<?>> getRequiredConverters() {
    // The list is empty, so no converter has to be supplied from outside; the CacheConverters
    // instance is created inside this class.
    return Collections.emptyList();
  }
}
