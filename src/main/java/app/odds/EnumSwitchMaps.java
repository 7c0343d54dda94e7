/*
 * Builds two static lookup tables, filled once when the class loads, that turn an enum constant's
 * ordinal into a small case number: one for PickResult and one for PickCondition. Any slot that is
 * never assigned keeps the int default 0.
 */
package app.odds;

/** Enum-indexed switch tables. */
public abstract class EnumSwitchMaps {
  public static final int[] $SwitchMap$app$odds$PickResult;
  public static final int[] $SwitchMap$app$odds$PickCondition;

  static {
    // The table is sized by the constant count. Ordinals 0, 1, 3, 4 and 2 get case numbers 1 to 5
    // in that order, so ordinal 2 maps to 5. A NoSuchFieldError inside a try block is swallowed
    // and leaves that slot at 0.
    int[] resultMap = new int[PickResult.values().length];
    try {
      PickResult result = PickResult.Win;
      resultMap[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      PickResult result = PickResult.Win;
      resultMap[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      PickResult result = PickResult.Win;
      resultMap[3] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      PickResult result = PickResult.Win;
      resultMap[4] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      PickResult result = PickResult.Win;
      resultMap[2] = 5;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$app$odds$PickResult = resultMap;
    // Here the ordinals map straight across: 0, 1 and 2 become cases 1, 2 and 3.
    int[] conditionMap = new int[PickCondition.values().length];
    try {
      PickCondition condition = PickCondition.WinOrOver;
      conditionMap[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      PickCondition condition = PickCondition.WinOrOver;
      conditionMap[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      PickCondition condition = PickCondition.WinOrOver;
      conditionMap[2] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$app$odds$PickCondition = conditionMap;
  }
}
