package com.valrolio.scangencode.db;

import android.content.Context;

import sqlite.OpenHelperConfiguration;
import sqlite.SupportSQLiteOpenHelper;

import app.database.ZoomControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import support.MigrationCallback;

import room.DatabaseConfiguration;
import room.InvalidationTracker;
import room.OpenHelperDelegate;

/**
 * The generated implementation of the {@link BarcodeDatabase} class.
 */
public final class BarcodeDatabase_Impl extends BarcodeDatabase {

    /**
     * A volatile instance of the {@link ZoomControl} DAO.
     * This ensures visibility of changes to this variable across different threads.
     */
    public volatile ZoomControl barcodeDaoInstance;

    /**
     * Creates the invalidation tracker for the "barcodes" table.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so "barcodes" is the only name the tracker covers.
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashSet = new HashMap<>(0);
        return new InvalidationTracker(this, hashMap, hashSet, "barcodes");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration db$) {
        // The two hex strings identify the schema and must change with it; version is 1 with no
        // migration path beyond it.
        OpenHelperDelegate delegate = new OpenHelperDelegate(db$, new MigrationCallback(this, 1, 1), "828336751d6db00b4ae8d3ec357c9e26", "5c8ef98c37cce7cecf8a7314b8dca03d");
        Context context = db$.a;
        OpenHelperConfiguration configuration = new OpenHelperConfiguration(context, db$.b, delegate, false);
        return db$.c.d(configuration);
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap path) {
        // No automatic migrations; a new list is returned on every call.
        return new ArrayList<>();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // No migration specs are required; a new empty set is returned on every call.
        return new HashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        // The DAO is registered with an empty list, meaning it needs no type converters.
        hashMap.put(ZoomControl.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Returns the instance of the {@link ZoomControl}.
     * If the instance does not exist, it is created inside a
     * 'synchronized' block so that only one thread creates it.
     *
     * @return The DAO instance.
     */
    @Override
    public final ZoomControl barcodeDao() {
        // Fast path without locking; the field is volatile so a non-null value is seen fully
        // constructed.
        if (barcodeDaoInstance != null) {
            return barcodeDaoInstance;
        } else {
            synchronized (this) {
                // Checked again under the lock because another thread may have created the DAO
                // while this one waited.
                if (barcodeDaoInstance == null) {
                    barcodeDaoInstance = new ZoomControl(this);
                }
                return barcodeDaoInstance;
            }
        }
    }
}
