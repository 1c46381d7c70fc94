/*
 * findByKeys matches a record on four columns together, and getAll returns an untyped list whose
 * elements are VodRecord rows.
 */
package vod;

import java.util.ArrayList;

/**
 * The queries on the vodDownload table; app.download.VodDownloadDao implements them.
 */
public interface VodDownloadQueries {
    void deleteById(int id);

    VodRecord findByKeys(String vodId, String name, String playFlag, String playNote);

    long insert(VodRecord vodRecord);

    ArrayList getAll();
}
