package entrypoint

/** What the startup initializers ask the graph for (they read app.di.ServiceModule's members). */
interface AdEntryPoint
