      * Customer and order records
       01  CUSTOMER-RECORD.
           05  CUST-ID            PIC 9(6).
           05  CUST-NAME          PIC X(30).
           05  CUST-STATUS        PIC X.
               88  ACTIVE         VALUE 'A'.
               88  CLOSED         VALUE 'C' 'X'.
           05  BALANCE            PIC S9(7)V99 COMP-3.
           05  ADDRESS-INFO.
               10  STREET         PIC X(20).
               10  CITY           PIC X(15).
           05  PHONES OCCURS 3 TIMES.
               10  PHONE-NO       PIC X(12).
           05  ORDER-COUNT        PIC 9(4) COMP.
           05  ORDERS OCCURS 1 TO 10 TIMES DEPENDING ON ORDER-COUNT.
               10  ORDER-ID       PIC 9(8).
       01  ORDER-RECORD.
           05  ORDER-NO           PIC 9(8).
           05  ORDER-TEXT         PIC X(40) VALUE SPACES.
           05  ORDER-ALT REDEFINES ORDER-TEXT.
               10  ORDER-CODE     PIC X(4).
               10  FILLER         PIC X(36).
           05  ORDER-NOTE         PIC N(5).
