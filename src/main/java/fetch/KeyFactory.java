/*
 * Maps a piece of data to an x_2 result, with type choosing how the data is read: 0 a Uri, 1 a
 * File path, 2 an A_2 source, 3 an Android resource id, and anything else a String.
 */
package fetch;

import Dc.A_2;

import E4.m_2;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import java.io.File;

import q4.x_2;

public final class KeyFactory {
    public final int type;

    public KeyFactory(int type) {
        this.type = type;
    }

    // Turns the supported data types into a key; resource ids that don't resolve give null.
    public final x_2 map(Object data, m_2 fetchScope) {
        switch (this.type) {
            case 0:
                Uri uri = (Uri) data;
                return q4.m_2.i(uri.toString());
            case 1:
                File file = (File) data;
                return q4.m_2.a(file.getPath());
            case 2:
                A_2 source = (A_2) data;
                return q4.m_2.a(source.a.q());
            case 3:
                Context context = fetchScope.a;
                int intValue = ((Number) data).intValue();
                try {
                    // getResourceEntryName throws Resources.NotFoundException for an unknown id,
                    // so both that exception and a null name end in null instead of a result.
                    if (context.getResources().getResourceEntryName(intValue) == null) {
                        return null;
                    }
                } catch (Resources.NotFoundException unused) {
                    return null;
                }
                return q4.m_2.i("android.resource://" + context.getPackageName() + '/' + intValue);
            default:
                String str = (String) data;
                return q4.m_2.i(str);
        }
    }
}
