/* Order structures */
#include "common.h"
#include <stdio.h>
#define MAX_ITEMS (4 * 2)

struct address {
    char street[NAME_LEN];
    char city[20];
};

typedef struct {
    int    id;
    double amount;
    struct address ship_to;
    UINT16 flags;
    long   items[MAX_ITEMS];
    char  *note;
} ORDER;

int process(ORDER *order, int count);
