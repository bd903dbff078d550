/*
 * Receives binder transactions for the games callback interface and turns a chosen subset of them
 * into calls on GamesCallbacks. dispatchTransaction switches on the transaction code and reads
 * that code's arguments from the incoming Parcel in the fixed order the sender wrote them. Every
 * case that has arguments then calls ParcelHelper.enforceNoDataAvail, and where the code maps to a
 * callback, the matching abstract method runs with the values just read. Each listed code ends
 * with writeNoException on the reply and a true result, while an unlisted code returns false. The
 * class declares no fields, so each transaction is handled independently of the others.
 */
package games.callbacks;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import o4.BinderStub;
import o4.ParcelHelper;

/**
 * Abstract because it implements none of the GamesCallbacks methods. A subclass supplies them but
 * cannot change the decoding, since dispatchTransaction is final.
 */
public abstract class GamesCallbacksStub extends BinderStub implements GamesCallbacks {
    public GamesCallbacksStub() {
        // Every instance passes this same descriptor name to BinderStub, so all subclasses present
        // themselves under one interface name.
        super("com.google.android.gms.games.internal.IGamesCallbacks");
    }

    // Every known callback code has its arguments read; only some of them are forwarded.
    @Override
    protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        // The codes fall in blocks by thousands, from 5001 up to 25006, with gaps between them. A
        // code inside a block but not listed, such as 5012, still reaches default.
        switch (code) {
            case 5001: {
                // The layout is an int then a string, the same as 5003 and 12012, but 5001 passes
                // neither value to a callback.
                parcel.readInt();
                parcel.readString();
                // This call comes after the last read of the case, so the parcel position it sees
                // is already past every argument this code carries.
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 5002: {
                // createTypedObject is given DataHolder.CREATOR so it can rebuild the holder from
                // the parcel's bytes at the current position.
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                // The suffix letters do not follow code order: 5004 is A, 5007 is B, 5008 is C,
                // 5006 is D and 5002 is E. Check this switch before renaming or reusing a letter.
                onDataLoadedE(dataHolder);
                break;
            }
            case 5003: {
                int readInt = parcel.readInt();
                String readString = parcel.readString();
                ParcelHelper.enforceNoDataAvail(parcel);
                // 5003 and 12012 have the same int-and-string layout but reach different methods,
                // so the transaction code alone decides whether the subclass sees
                // onIdAndStringReceived or onCodeAndStringReceived.
                onIdAndStringReceived(readInt, readString);
                break;
            }
            case 5004: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                onDataLoadedA(dataHolder);
                break;
            }
            case 5005: {
                // One creator serves both reads. Each createTypedObject call advances the parcel,
                // so the holder the sender wrote first becomes dataHolder and the second becomes
                // otherDataHolder.
                Parcelable.Creator<DataHolder> creator = DataHolder.CREATOR;
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, creator);
                DataHolder otherDataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, creator);
                ParcelHelper.enforceNoDataAvail(parcel);
                // Both arguments have the same type, so swapping the two reads above would
                // exchange the holders without any compile error.
                onTwoDataLoaded(dataHolder, otherDataHolder);
                break;
            }
            case 5006: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                // 5006 reaches onDataLoadedD even though it sits between A at 5004 and B at 5007
                // in code order.
                onDataLoadedD(dataHolder);
                break;
            }
            case 5007: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                onDataLoadedB(dataHolder);
                break;
            }
            case 5008: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                onDataLoadedC(dataHolder);
                break;
            }
            case 5009: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                // From here on, many codes read their arguments and then break without any
                // callback. Control still goes on to writeNoException, so the sender gets a
                // success reply either way.
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 5010: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 5011: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            // 5016 carries no arguments, so nothing is read from the parcel. It is the only listed
            // case without an enforceNoDataAvail call before its callback.
            case 5016:
                onNotified();
                break;
            case 5017: {
                // Codes 5017 through 5025 each carry one DataHolder and nothing else.
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 5018: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 5019: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 5020: {
                // Same int-then-string layout as 5001, and equally not passed on.
                parcel.readInt();
                parcel.readString();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 5021: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 5022: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 5023: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 5024: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 5025: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 5026: {
                // Codes 5026 through 5031 carry a DataHolder followed by a string array. The array
                // must still be read so the parcel position advances past it before the trailing
                // check.
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                parcel.createStringArray();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 5027: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                parcel.createStringArray();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 5028: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                parcel.createStringArray();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 5029: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                parcel.createStringArray();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 5030: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                parcel.createStringArray();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 5031: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                parcel.createStringArray();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 5032: {
                // This is the only code that reads a g4.CallbackPayload, which is rebuilt through
                // that type's own CREATOR.
                g4.CallbackPayload payload = (g4.CallbackPayload) ParcelHelper.createTypedObject(parcel, g4.CallbackPayload.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 5033: {
                // Two ints come before the string. Parcel reads are positional, so reading the
                // string one step early would take the wrong bytes and shift every later read.
                parcel.readInt();
                parcel.readInt();
                parcel.readString();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 5034: {
                parcel.readInt();
                parcel.readString();
                // The boolean comes last, after the int and string. Codes 19002 and 24002 read
                // booleans through the same ParcelHelper call.
                ParcelHelper.readBoolean(parcel);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 5035: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 5036: {
                // A single int is the whole payload here and in 5040, 13002, 17002, 19008 to
                // 19010, 20019, 23001 to 23005 and 25006.
                parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 5037: {
                // 5035 and 5037 through 5039 each carry a single DataHolder.
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 5038: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 5039: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 5040: {
                parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 6001: {
                // A single string is the whole payload here and in 6002, 8009, 8010, 10002 and
                // 25002.
                parcel.readString();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 6002: {
                parcel.readString();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 8001: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                // 8001 is the first code outside the 5000 block that reaches a callback, here
                // onDataLoadedI.
                onDataLoadedI(dataHolder);
                break;
            }
            case 8002: {
                parcel.readInt();
                // The int comes before the Bundle. 8002, 10005, 11001, 12015 and 20020 all use
                // this int-then-Bundle layout, and the Bundle is rebuilt through Bundle.CREATOR.
                Bundle bundle = (Bundle) ParcelHelper.createTypedObject(parcel, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 8003: {
                // Codes 8003 through 8006 and 8008 each carry a single DataHolder.
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 8004: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 8005: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 8006: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 8007: {
                // Another int-then-string layout, matching 5001 and 5020.
                parcel.readInt();
                parcel.readString();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 8008: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 8009: {
                parcel.readString();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 8010: {
                parcel.readString();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 9001: {
                // 9001, 10001, 10003, 10004 and 10006 each carry one DataHolder, read the same way
                // as the 5000-block holders.
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 10001: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 10002: {
                parcel.readString();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 10003: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 10004: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 10005: {
                parcel.readInt();
                Bundle bundle = (Bundle) ParcelHelper.createTypedObject(parcel, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 10006: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 11001: {
                parcel.readInt();
                Bundle bundle = (Bundle) ParcelHelper.createTypedObject(parcel, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 12001: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                // 12001 reaches onDataLoadedJ, the last letter in the suffix series.
                onDataLoadedJ(dataHolder);
                break;
            }
            case 12004: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                // The DataHolder is read before the contents object, which matches the parameter
                // order of onDataAndItemReceived.
                x3.ParcelableContents contents = (x3.ParcelableContents) ParcelHelper.createTypedObject(parcel, x3.ParcelableContents.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                onDataAndItemReceived(dataHolder, contents);
                break;
            }
            case 12005: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                // 12005 reaches onDataLoadedH.
                onDataLoadedH(dataHolder);
                break;
            }
            case 12006: {
                // 12006 through 12008, 12014 and 12016 each carry one DataHolder and end without a
                // callback.
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 12007: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 12008: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 12011: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                // 12011 reaches onDataLoadedF.
                onDataLoadedF(dataHolder);
                break;
            }
            case 12012: {
                int readInt = parcel.readInt();
                String readString = parcel.readString();
                ParcelHelper.enforceNoDataAvail(parcel);
                // The int and string reach onCodeAndStringReceived in the order they were read.
                onCodeAndStringReceived(readInt, readString);
                break;
            }
            case 12014: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 12015: {
                parcel.readInt();
                Bundle bundle = (Bundle) ParcelHelper.createTypedObject(parcel, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 12016: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 12017: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                // The layout is a DataHolder, then a string, then three contents objects. The
                // string must be read between the holder and the contents, or every later read
                // shifts.
                String readString = parcel.readString();
                Parcelable.Creator<x3.ParcelableContents> creator = x3.ParcelableContents.CREATOR;
                // The shared creator is reused for all three reads, each of which consumes the
                // next object. If the sender wrote items P, Q and R in that order, P becomes
                // firstContents and R becomes thirdContents.
                x3.ParcelableContents firstContents = (x3.ParcelableContents) ParcelHelper.createTypedObject(parcel, creator);
                x3.ParcelableContents secondContents = (x3.ParcelableContents) ParcelHelper.createTypedObject(parcel, creator);
                x3.ParcelableContents thirdContents = (x3.ParcelableContents) ParcelHelper.createTypedObject(parcel, creator);
                ParcelHelper.enforceNoDataAvail(parcel);
                // At five arguments this is the widest callback, and they are passed in exactly
                // the order they were read.
                onDataStringAndThreeItems(dataHolder, readString, firstContents, secondContents, thirdContents);
                break;
            }
            case 13001: {
                // 13001 carries a single DataHolder.
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 13002: {
                parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 14001: {
                // Unlike the single-holder codes, 14001 reads a whole array of holders through
                // Parcel.createTypedArray rather than one object through ParcelHelper.
                DataHolder[] dataHolders = parcel.createTypedArray(DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 15001: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                // 15001 reaches onDataLoadedG, the only callback in the 15000 block.
                onDataLoadedG(dataHolder);
                break;
            }
            case 17002: {
                parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 19001: {
                parcel.readInt();
                // The int is read before the h4.CallbackResult. 25005 follows the same
                // int-then-object order with c4.CallbackResponse.
                h4.CallbackResult result = (h4.CallbackResult) ParcelHelper.createTypedObject(parcel, h4.CallbackResult.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 19002: {
                parcel.readInt();
                // The int comes first and the boolean second.
                ParcelHelper.readBoolean(parcel);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 19008: {
                parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 19009: {
                parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 19010: {
                parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 20001: {
                // Codes 20001 through 20009 each carry exactly one DataHolder.
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 20002: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 20003: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 20004: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 20005: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 20006: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 20007: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 20008: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 20009: {
                DataHolder dataHolder = (DataHolder) ParcelHelper.createTypedObject(parcel, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 20012: {
                // A lone Status, the same layout as 25004. Only 25003 adds a string after its
                // Status and forwards both.
                Status status = (Status) ParcelHelper.createTypedObject(parcel, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 20019: {
                parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 20020: {
                parcel.readInt();
                Bundle bundle = (Bundle) ParcelHelper.createTypedObject(parcel, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 23001: {
                parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 23002: {
                parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 23003: {
                parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 23004: {
                parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 23005: {
                parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 24002: {
                // The boolean is the only argument for this code.
                ParcelHelper.readBoolean(parcel);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 25002: {
                parcel.readString();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 25003: {
                Status status = (Status) ParcelHelper.createTypedObject(parcel, Status.CREATOR);
                String readString = parcel.readString();
                ParcelHelper.enforceNoDataAvail(parcel);
                // Status comes before the string on the wire, which matches the parameter order of
                // onStatusAndStringReceived.
                onStatusAndStringReceived(status, readString);
                break;
            }
            case 25004: {
                Status status = (Status) ParcelHelper.createTypedObject(parcel, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 25005: {
                parcel.readInt();
                // The c4.CallbackResponse is rebuilt through its own CREATOR after the leading
                // int.
                c4.CallbackResponse response = (c4.CallbackResponse) ParcelHelper.createTypedObject(parcel, c4.CallbackResponse.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 25006: {
                parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            default:
                // An unlisted code returns here before anything is written to reply. Code 5012,
                // for example, takes this path.
                return false;
        }
        // Every listed case reaches this line after its break, whether or not it called a
        // callback. If a callback throws, control leaves before this line, so no no-exception
        // marker is written and true is not returned.
        reply.writeNoException();
        return true;
    }
}
