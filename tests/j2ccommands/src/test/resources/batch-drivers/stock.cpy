       01  STOCK-ITEM.
           05  ITEM-ID         PIC 9(6).
           05  ITEM-NAME       PIC X(20).
           05  ON-HAND         PIC S9(5) COMP-3.
       01  STOCK-QUERY.
           05  QUERY-ID        PIC 9(6).
