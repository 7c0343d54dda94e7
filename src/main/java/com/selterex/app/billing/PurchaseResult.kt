package com.selterex.app.billing

import app.billing.CloseCommand

typealias PurchaseResult = CloseCommand

/** A purchase the store holds as pending: ads stay until it completes. */
object PendingState : CloseCommand
