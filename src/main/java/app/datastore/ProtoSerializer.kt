/*
 * Reads and writes CloseCommand messages. Reading parses the whole stream and turns a protobuf
 * parse failure into a datastore CorruptionException. Writing sizes an encoder buffer, then hands
 * the message and a writer to a schema looked up by the message's class.
 */
package app.datastore

import I1.d0_2
import I1.l0_2
import androidx.datastore.core.CorruptionException
import androidx.glance.appwidget.protobuf.A_2
import androidx.glance.appwidget.protobuf.InvalidProtocolBufferException
import androidx.glance.appwidget.protobuf.L_2
import androidx.glance.appwidget.protobuf.j
import java.io.FileInputStream

object ProtoSerializer : d0_2<CloseCommand> {
    override val defaultValue: CloseCommand = CloseCommand.getDefaultInstance()

    override fun b(input: FileInputStream): CloseCommand {
        try {
            return CloseCommand.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            // Only parse failures are wrapped; any other exception from the stream propagates
            // unchanged.
            throw CorruptionException("Cannot read proto.", e)
        }
    }

    // Encodes the message through a buffer of at most 4096 bytes and flushes what is left.
    override fun a(t: CloseCommand, output: l0_2) {
        val size = t.a(null)
        // A message reporting 10000 gets a 4096 buffer, one reporting 300 gets 300.
        val bufferSize = if (size > 4096) 4096 else size
        val encoder = j(output, bufferSize)
        val schema = L_2.c.a(t.javaClass)
        val writer = encoder.d
        schema.d(t, writer ?: A_2(encoder))
        if (encoder.g > 0) {
            encoder.c0()
        }
    }
}
