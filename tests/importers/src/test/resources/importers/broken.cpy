       01  BROKEN-RECORD.
           05  FIELD-A            PIC 9(6).
           05  FIELD-B            PICX X(30).
           05  FIELD-C            PIC X(5) OCCURS TIMES.
