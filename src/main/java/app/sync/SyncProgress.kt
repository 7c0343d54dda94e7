package app.sync

/** Whether the app's refresh (NodeLink) is running. */
enum class SyncProgress { Idle, Running }
