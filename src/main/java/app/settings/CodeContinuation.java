/*
 * Continuation for SettingsMigrator.migrate. It keeps the key, the last result and the label
 * between suspensions, and on resume it sets label's top bit and calls migrate again with itself.
 */
package app.settings;

public final class CodeContinuation extends ea.c_2 {
    public String key;
    public Object result;
    public int label;
    public final SettingsMigrator owner;

    public CodeContinuation(SettingsMigrator settingsMigrator, ea.c_2 continuation) {
        super(continuation);
        this.owner = settingsMigrator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SettingsMigrator.migrate(this.owner, this);
    }
}
