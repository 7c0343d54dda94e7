/*
 * Subclasses FileProvider with no added behavior, giving the app its own provider class.
 */
package com.selterex.app

import androidx.core.content.FileProvider

class SportsFileProvider : FileProvider()
