      * A customer record to import
       01  CUSTOMER-RECORD.
           05  CUST-ID            PIC 9(6).
           05  CUST-NAME          PIC X(30).
           05  BALANCE            PIC S9(7)V99 COMP-3.
