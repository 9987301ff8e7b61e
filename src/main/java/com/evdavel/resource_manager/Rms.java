/*
 * Keeps string settings in one RMS record store, each record holding the text "#param#value". Get
 * and Set open the store, scan record ids from 1 to the record count for the "#param#" marker, and
 * close it again. Set falls back to Add, which appends a new record, when no record matched.
 */
package com.evdavel.resource_manager;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Stores and modifies "#param#value" records using RMS.
 */
public class Rms {

    static String rsName = "counter";
    private static RecordStore rs;

    private Rms() {
    }

    /**
     * Returns the text after the marker in the last matching record, e.g. record "#score#120"
     * gives "120" for Get("score"); returns "0" when nothing matches and null when the store
     * throws.
     */
    public static String Get(String param) {
        String tmpParam = null;
        String tmpVal = null;
        byte[] dataRecord = null;
        String valueRecord = "0";
        try {
	 rs = RecordStore.openRecordStore(rsName, true);
            for (int i = 1; i <= rs.getNumRecords(); i++) {
                tmpParam = "#" + param + "#";
                dataRecord = rs.getRecord(i);
                tmpVal = new String(dataRecord);
                // The match is by substring, so the value is everything after "#param#" up to the
                // end of the record.
                if (tmpVal.indexOf(tmpParam) > -1) {
                    valueRecord = tmpVal.substring(tmpVal.indexOf(tmpParam) + tmpParam.length());
                }
            }
            rs.closeRecordStore();
        } catch (RecordStoreException ex) {
	    return null;
        }
        return valueRecord;
    }

    /**
     * Returns an empty string on success, otherwise the record store exception's message.
     */
    public static String Set(String param, String val) {
        String tmpParam = null;
        String tmpVal = null;
        byte[] dataRecord = null;
        String valueRecord = "";
        try {
	 rs = RecordStore.openRecordStore(rsName, true);
            for (int i = 1; i <= rs.getNumRecords(); i++) {
                tmpParam = "#" + param + "#";
                dataRecord = rs.getRecord(i);
                tmpVal = new String(dataRecord);
                if (tmpVal.indexOf(tmpParam) > -1) {
                    // Every matching record is overwritten, and a nonempty valueRecord afterwards
                    // tells the check below that a match existed.
                    valueRecord = "#" + param + "#" + val;
                    rs.setRecord(i, valueRecord.getBytes(), 0, valueRecord.getBytes().length);
                }
            }
            rs.closeRecordStore();
            // Add opens the store itself, so it runs after the close above.
            if (valueRecord.length() == 0) {
                Rms.Add(param, val);
            }
        } catch (RecordStoreException ex) {
            return ex.getMessage();
        }
        return "";
    }

    public static String Add(String param, String val) {
        try {
	 rs = RecordStore.openRecordStore(rsName, true);
            val = "#" + param + "#" + val;
            rs.addRecord(val.getBytes(), 0, val.getBytes().length);
            rs.closeRecordStore();
        } catch (RecordStoreException ex) {
            return ex.getMessage();
        }
        return "";
    }
}
