package app.draft

object DraftItemContent : (D.d_2, X.n_2, Int) -> Unit {
    /**
     * With mask 0x11, skipping needs bit 4 set and bit 0 clear, e.g. changed=16.
     */
    override fun invoke(scope: D.d_2, composer: X.n_2, changed: Int) {
        // skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.N()
        } else {
            B.f_2.b(composer, B.f_2.g(j0.o_2.b))
        }
    }
}
