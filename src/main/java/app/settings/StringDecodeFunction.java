/*
 * Decodes a stored JSON string into a ThemeDataLegacy with the LocalStore's Json instance, inside
 * a coroutine that does not suspend. create keeps the coroutine scope so that a failed decode can
 * be logged under that scope's tag. Any Throwable from decoding is logged with the input string
 * and turned into a null result, so callers must handle null.
 */
package app.settings;

import app.logging.Log2;
import app.storage.LocalStore;
import app.logging.StringUtils;

public final class StringDecodeFunction extends ea.j implements na.n_2 {
    public final LocalStore source;
    public final String value;
    public Object scope;

    public StringDecodeFunction(LocalStore localStore, String str, ca.c_2 continuation) {
        super(2, continuation);
        this.source = localStore;
        this.value = str;
    }

    @Override
    public final ca.c_2 create(Object obj, ca.c_2 continuation) {
        StringDecodeFunction stringDecodeFunction = new StringDecodeFunction(this.source, this.value, continuation);
        // The scope given to create is kept here because invokeSuspend uses it as the logging tag.
        stringDecodeFunction.scope = obj;
        return stringDecodeFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StringDecodeFunction) create((Jb.y_2) obj, (ca.c_2) obj2)).invokeSuspend(Y9.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str = this.value;
        da.a_2 coroutineSingletons = da.a_2.COROUTINE_SUSPENDED;
        E5.a_2.a0(obj);
        Jb.y_2 coroutineScope = (Jb.y_2) this.scope;
        try {
            Zb.c_2 json = this.source.getJson();
            json.getClass();
            // The input string is decoded as is; if the store's getJson call throws, the same
            // catch applies.
            return json.b(ThemeDataLegacy.Companion.serializer(), str);
        } catch (Throwable th) {
            StringUtils.logError("decode: ", str, Log2.tag(coroutineScope), th, true);
            return null;
        }
    }
}
