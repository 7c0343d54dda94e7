/*
 * Supplies the ThemeDataLegacy serializer singleton to code that asks for one.
 */
package app.settings;

public final class EntrySerializerHolder {
    public final Ub.c_2 serializer() {
        return ThemeDataLegacySerializer.INSTANCE;
    }
}
