/*
 * Declares the callbacks that a binder stub calls once it has decoded an incoming transaction.
 * Each method gets its arguments already read from a Parcel: DataHolder result sets, a Status,
 * strings, ints or x3.ParcelableContents items. None of them returns a value.
 */
package games.callbacks;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public interface GamesCallbacks extends IInterface {
    void onCodeAndStringReceived(int i, String str);

    void onDataAndItemReceived(DataHolder dataHolder, x3.ParcelableContents contents);

    /**
     * The ten single-DataHolder methods have identical signatures, so the only link between a
     * suffix letter and its transaction is the case in GamesCallbacksStub that calls it.
     */
    void onDataLoadedA(DataHolder dataHolder);

    void onDataLoadedB(DataHolder dataHolder);

    void onDataLoadedC(DataHolder dataHolder);

    void onDataLoadedD(DataHolder dataHolder);

    void onDataLoadedE(DataHolder dataHolder);

    void onDataLoadedF(DataHolder dataHolder);

    void onDataLoadedG(DataHolder dataHolder);

    void onDataLoadedH(DataHolder dataHolder);

    void onDataLoadedI(DataHolder dataHolder);

    void onDataLoadedJ(DataHolder dataHolder);

    void onDataStringAndThreeItems(DataHolder dataHolder, String str, x3.ParcelableContents firstContents, x3.ParcelableContents secondContents, x3.ParcelableContents thirdContents);

    void onIdAndStringReceived(int i, String str);

    void onNotified();

    void onStatusAndStringReceived(Status status, String str);

    void onTwoDataLoaded(DataHolder dataHolder, DataHolder otherDataHolder);
}
