package logger

/** The app's log under another build name: see [logging.AppLogger]. */
typealias AppLogger = logging.AppLogger
