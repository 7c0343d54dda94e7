package app.billing

/** An outcome of a purchase or a purchase query, as PurchaseManager's events carry it to the remove-ads sheet. */
interface CloseCommand
