package base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel

/** A view model that follows its screen's lifecycle (see ObserveLifecycle). */
abstract class BaseViewModel : ViewModel(), DefaultLifecycleObserver
