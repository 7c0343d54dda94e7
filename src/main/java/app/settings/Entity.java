/*
 * Polymorphic JSON for implementers carries a "type" key holding each one's serial name.
 */
package app.settings;

import kotlinx.serialization.Serializable;

@Serializable
@kotlinx.serialization.json.JsonClassDiscriminator(discriminator = "type")
public interface Entity {
    final ScheduleFilterSerializers Companion = ScheduleFilterSerializers.INSTANCE;
}
