#include "types.h"
struct Address {
    char street[24];
    short zip;
};
union Amount {
    long cents;
    double value;
};
struct Account {
    acct_t id;
    char name[NAME_LEN];
    struct Address addr;
    union Amount amt;
    int history[3];
};
