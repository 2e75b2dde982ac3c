struct broken {
    int a
    char b;
};
