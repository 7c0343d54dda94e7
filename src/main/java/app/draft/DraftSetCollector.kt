/*
 * Rebuilds the draft state whenever a set is emitted.
 */
package app.draft

class DraftSetCollector(private val viewModel: DraftViewModel) :
    suspend (Set<*>) -> Unit {
    /**
     * The set's contents are ignored; only the emission matters.
     */
    override suspend fun invoke(value: Set<*>) {
        viewModel.buildState()
    }
}
