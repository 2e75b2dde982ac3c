       01  ORDER-RECORD.
           05  ORDER-ID         PIC 9(6).
           05  ORDER-STATUS     PIC X.
               88  ORDER-OPEN   VALUE 'O'.
               88  ORDER-CLOSED VALUE 'C'.
           05  ORDER-DATE.
               10  ORDER-YEAR   PIC 9(4).
               10  ORDER-MONTH  PIC 99.
               10  ORDER-DAY    PIC 99.
           05  ORDER-DATE-X REDEFINES ORDER-DATE.
               10  ORDER-YYYYMM PIC X(6).
               10  ORDER-DD     PIC X(2).
           05  ORDER-AMOUNT     PIC S9(7)V99 COMP-3.
       01  SHIP-RECORD.
           05  SHIP-ID          PIC 9(6).
           05  SHIP-CARRIER     PIC X(10).
           05  SHIP-WEIGHT      PIC 9(5) COMP.
