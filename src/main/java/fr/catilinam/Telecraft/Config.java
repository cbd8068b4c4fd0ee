/*
 * Fills every declared field by reflection from the plugin config, keyed by the field's name, so a
 * new setting needs only a field named like its config key.
 */
package main.java.fr.catilinam.Telecraft;

import java.lang.reflect.Field;

// Settings: each field holds the value of config.yml under its own name
public class Config {

    boolean ATR_EnableChestRune, ATR_AllowRuneCoordChange, ATR_Teleport_ProtectedArea, ATR_EnablePotionReturnCloud_STRANGERUNE;
    String MSG_ChestRuneFull, MSG_ChestRuneAmountStored, MSG_ChestRuneAmountFilled, MSG_ProtectedArea, MSG_RuneSetMemory, MSG_NoPerms,
            MSG_RunehasMemory, MSG_NoPermsTPRune, MSG_EmptyRune, NAME_ChestRune, NAME_Runememorylord;

    public Config(Telecraft instance) {
        for (Field field : Config.class.getDeclaredFields()) {
            try {
                // Booleans use getBoolean and all other fields get getString, so a field of
                // another type, such as int, would make Field.set throw.
                field.set(this, field.getType() == boolean.class ? instance.getConfig().getBoolean(field.getName()) : instance.getConfig().getString(field.getName()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
