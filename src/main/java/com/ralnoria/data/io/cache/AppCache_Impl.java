/*
 * Implements the Room database behind AppCache, with two tables, SkuOrderingEntity and
 * OrderEntity. createOpenHelper builds a RoomOpenHelper callback that creates, drops, validates
 * and opens the schema, then asks the configured SQLite helper factory for the helper.
 * createInvalidationTracker registers both tables so that observers learn of writes. The two DAO
 * getters create their implementations lazily, at most once per database object, and pass them
 * this instance. clearAllTables empties both tables in one transaction and then compacts the file.
 */
package com.ralnoria.data.io.cache;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ralnoria.data.io.cache.dao.order.OrderDao;
import com.ralnoria.data.io.cache.dao.order.OrderDao_Impl;
import com.ralnoria.data.io.cache.dao.ordering.SkuOrderingsDao;
import com.ralnoria.data.io.cache.dao.ordering.SkuOrderingsDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppCache_Impl extends AppCache {
  // Written once under the instance lock and read without it; volatile makes the unlocked read see
  // a fully published DAO.
  private volatile OrderDao _orderDao;

  private volatile SkuOrderingsDao _skuOrderingsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) carries the schema version, and the two hash strings after the delegate are what
    // RoomOpenHelper checks against room_master_table to decide between validating and migrating.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Column types and NOT NULL flags here must match the TableInfo built in onValidateSchema,
        // or a later open fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SkuOrderingEntity` (`id` INTEGER NOT NULL, `skuIds` TEXT NOT NULL, `type` TEXT NOT NULL, `typeValue` TEXT NOT NULL, `userSegmentId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `OrderEntity` (`id` INTEGER NOT NULL, `recipientId` INTEGER NOT NULL, `skuId` INTEGER NOT NULL, `addonIds` TEXT NOT NULL, `totalPrice` REAL NOT NULL, `totalPricePreDiscount` REAL NOT NULL, `deliveryIds` TEXT NOT NULL, `nextDeliveryId` INTEGER, `createdDate` INTEGER NOT NULL, `currency` TEXT NOT NULL, `orderType` TEXT NOT NULL, `productMedia` TEXT NOT NULL, `addonMedia` TEXT NOT NULL, `giftCardImageUrl` TEXT, `frequency` INTEGER NOT NULL, `state` TEXT, `isActive` INTEGER NOT NULL, `isPaginated` INTEGER NOT NULL, `shippingOptionId` INTEGER, PRIMARY KEY(`id`))");
        // room_master_table holds the schema identity hash; the row written next is what later
        // opens compare with the expected hash to detect a schema change.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f2b2ebb3cf73732ad6c82b64c6b6d58d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Used on destructive migration: once both tables are dropped, every registered callback
        // receives onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `SkuOrderingEntity`");
        db.execSQL("DROP TABLE IF EXISTS `OrderEntity`");
        // mCallbacks can be null, so each notifying loop checks it first and reads the size once
        // before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker is initialized and before user
        // callbacks run, so both work against the opened database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Clears full-text-search sync triggers before a migration; neither table here is
        // FTS-backed, so normally there is nothing to drop.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // on disk. SkuOrderingEntity is checked first, and a mismatch there returns before
        // OrderEntity is looked at. The failing result lists both Expected and Found, so a file
        // whose nextDeliveryId column is NOT NULL would fail on OrderEntity through its notNull
        // flag.
        final HashMap<String, TableInfo.Column> _columnsSkuOrderingEntity = new HashMap<String, TableInfo.Column>(5);
        // In each Column the boolean is the NOT NULL flag and the integer is the primary-key
        // position, with 0 meaning not in the key; id is the sole key column, at position 1.
        _columnsSkuOrderingEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkuOrderingEntity.put("skuIds", new TableInfo.Column("skuIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkuOrderingEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkuOrderingEntity.put("typeValue", new TableInfo.Column("typeValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkuOrderingEntity.put("userSegmentId", new TableInfo.Column("userSegmentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSkuOrderingEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSkuOrderingEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSkuOrderingEntity = new TableInfo("SkuOrderingEntity", _columnsSkuOrderingEntity, _foreignKeysSkuOrderingEntity, _indicesSkuOrderingEntity);
        final TableInfo _existingSkuOrderingEntity = TableInfo.read(db, "SkuOrderingEntity");
        if (!_infoSkuOrderingEntity.equals(_existingSkuOrderingEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SkuOrderingEntity(com.ralnoria.data.io.cache.model.ordering.SkuOrderingEntity).\n"
                  + " Expected:\n" + _infoSkuOrderingEntity + "\n"
                  + " Found:\n" + _existingSkuOrderingEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsOrderEntity = new HashMap<String, TableInfo.Column>(19);
        _columnsOrderEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("recipientId", new TableInfo.Column("recipientId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("skuId", new TableInfo.Column("skuId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("addonIds", new TableInfo.Column("addonIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("totalPrice", new TableInfo.Column("totalPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("totalPricePreDiscount", new TableInfo.Column("totalPricePreDiscount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("deliveryIds", new TableInfo.Column("deliveryIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // nextDeliveryId, giftCardImageUrl, state and shippingOptionId are the only nullable
        // columns, matching the four columns without NOT NULL in createAllTables.
        _columnsOrderEntity.put("nextDeliveryId", new TableInfo.Column("nextDeliveryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("orderType", new TableInfo.Column("orderType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("productMedia", new TableInfo.Column("productMedia", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("addonMedia", new TableInfo.Column("addonMedia", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("giftCardImageUrl", new TableInfo.Column("giftCardImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("isPaginated", new TableInfo.Column("isPaginated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("shippingOptionId", new TableInfo.Column("shippingOptionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderEntity = new TableInfo("OrderEntity", _columnsOrderEntity, _foreignKeysOrderEntity, _indicesOrderEntity);
        final TableInfo _existingOrderEntity = TableInfo.read(db, "OrderEntity");
        if (!_infoOrderEntity.equals(_existingOrderEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "OrderEntity(com.ralnoria.data.io.cache.model.order.OrderEntity).\n"
                  + " Expected:\n" + _infoOrderEntity + "\n"
                  + " Found:\n" + _existingOrderEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f2b2ebb3cf73732ad6c82b64c6b6d58d", "03dd74c949cb34b5b3615b6fc6333a92");
    // Passes the database name and the callback above to the helper factory from the
    // configuration; with a null name the SQLite helper opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views, so only the two
    // named tables are watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SkuOrderingEntity","OrderEntity");
  }

  @Override
  public void clearAllTables() {
    // This call blocks, so it is refused on the main thread unless the database was configured to
    // allow main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure partway leaves neither table cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SkuOrderingEntity`");
      _db.execSQL("DELETE FROM `OrderEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint flushes the log into the main file, and
      // the cursor is closed at once since only that side effect is wanted. VACUUM then reclaims
      // space, but only when no outer transaction is still open, because VACUUM cannot run inside
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation requires, so that Room
    // can check those converters were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SkuOrderingsDao.class, SkuOrderingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderDao.class, OrderDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the list below stay empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public SkuOrderingsDao skuOrderingDao() {
    // Double-checked lazy creation: the fast path skips the lock once the field is set. Inside the
    // lock the null check repeats, so two racing threads still create only one
    // SkuOrderingsDao_Impl.
    if (_skuOrderingsDao != null) {
      return _skuOrderingsDao;
    } else {
      synchronized(this) {
        if(_skuOrderingsDao == null) {
          _skuOrderingsDao = new SkuOrderingsDao_Impl(this);
        }
        return _skuOrderingsDao;
      }
    }
  }

  @Override
  public OrderDao orderDao() {
    // Same double-checked pattern as skuOrderingDao, guarded by the same instance lock.
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDao_Impl(this);
        }
        return _orderDao;
      }
    }
  }
}
