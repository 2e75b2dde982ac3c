       01  ORDER-HEADER.
           05  ORDER-NO        PIC 9(8).
           05  ORDER-DATE      PIC X(10).
           05  ORDER-TOTAL     PIC S9(7)V99 COMP-3.
       01  ORDER-LINE.
           05  LINE-NO         PIC 9(4) COMP.
           05  ITEM-CODE       PIC X(12).
           05  QUANTITY        PIC 9(5).
