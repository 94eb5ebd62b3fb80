package v7

/** The app's log under two more build names: see [logging.AppLogger]. */
typealias Logger = logging.AppLogger
typealias AppLogger = logging.AppLogger
