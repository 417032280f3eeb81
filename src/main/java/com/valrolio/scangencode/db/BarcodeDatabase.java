package com.valrolio.scangencode.db;

import app.database.ZoomControl;

import room.SqlDatabase;

/**
 * The main database class for the app, implemented with Room.
 * It provides a method to get the data access object.
 */
public abstract class BarcodeDatabase extends SqlDatabase {

    /**
     * A static instance of the database.
     */
    public static BarcodeDatabase INSTANCE;

    /**
     * Provides access to the Data Access Object (DAO) for the Barcode database.
     * @return An instance of {@link ZoomControl}.
     */
    public abstract ZoomControl barcodeDao();
}
