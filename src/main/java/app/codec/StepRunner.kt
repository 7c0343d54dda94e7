/*
 * Calls LegendRepository.fetchLegend with the given repository and index.
 */
package app.codec

class StepRunner(private val runner: LegendRepository, private val index: Int) {

    suspend operator fun invoke() {
        LegendRepository.fetchLegend(runner, index)
    }
}
