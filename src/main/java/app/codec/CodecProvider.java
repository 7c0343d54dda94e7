package app.codec;

/**
 * Implementations expose a serializer and a session through these two getters.
 */
public interface CodecProvider {
    Jb.u_2 getSerializer();
    Sb.c_2 getSession();
}
