#ifndef COMMON_H
#define COMMON_H
#define NAME_LEN 32
typedef unsigned short UINT16;
#endif
