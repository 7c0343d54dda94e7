package app.nav

/** The install's debug id, sent with requests and shown in the settings footer. */
interface LogIdProvider {
    suspend fun createId(): String
}
