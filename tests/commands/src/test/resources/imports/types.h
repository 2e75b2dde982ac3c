typedef int acct_t;
#define NAME_LEN 16
